/*
 * Response model for version data whose payload is another instance of this same class, so the
 * version, download address and update text are read one level down, from backdata.
 */
package com.melverio.jx.model;

/**
 * 版本信息，backdata为同类型。
 */
public class VersionResModel extends BaseResModel {

	/**
	 * Same type as the outer object, so values are reached as getBackdata().getVersion() and so
	 * on.
	 */
	private VersionResModel backdata;
	private String version;		//版本号
	private String download;		//下载地址
	private String content;		//更新说明

	public VersionResModel getBackdata() {
		return backdata;
	}

	public void setBackdata(VersionResModel backdata) {
		this.backdata = backdata;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
