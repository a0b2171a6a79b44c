/*
 * Points-history reply: backdata holds the rows as a list of the nested ExrecordVO type and is
 * null until set, so check it before use.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * 积分记录返回实体。
 */
public class ExchangeRecordRes extends BaseResModel {

	private ArrayList<ExrecordVO> backdata;

	public ArrayList<ExrecordVO> getBackdata() {
		return backdata;
	}

	public void setBackdata(ArrayList<ExrecordVO> backdata) {
		this.backdata = backdata;
	}

	/**
	 * 一条积分记录。
	 */
	public static class ExrecordVO {

		private String formatDate;		//时间
		private String content;		//说明
		private int score;		//积分变化
		/**
		 * Kept as a String, so compare it with "1" or "2" using equals; GoldModel stores the same
		 * kind of flag as an int.
		 */
		private String status;		//"1"增加 "2"减少
		/**
		 * The accessors are getcScore and setcScore.
		 */
		private int cScore;		//剩余积分

		public String getFormatDate() {
			return formatDate;
		}

		public void setFormatDate(String formatDate) {
			this.formatDate = formatDate;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public int getcScore() {
			return cScore;
		}

		public void setcScore(int cScore) {
			this.cScore = cScore;
		}
	}
}
