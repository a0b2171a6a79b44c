/*
 * Holds a user's favorites as a NewsInfoVO list. It extends BaseModel rather than BaseResModel, so
 * it has no backdata wrapper.
 */
package com.melverio.jx.model;

import java.util.List;

public class CollResModel extends BaseModel {
	private List<NewsInfoVO> userFavoritesList;

	public List<NewsInfoVO> getUserFavoritesList() {
		return userFavoritesList;
	}

	public void setUserFavoritesList(List<NewsInfoVO> userFavoritesList) {
		this.userFavoritesList = userFavoritesList;
	}

}
