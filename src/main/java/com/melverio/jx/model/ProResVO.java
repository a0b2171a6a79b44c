/*
 * Groups the four parts of an article detail payload: the banner, the article itself, an answer
 * sheet and the comments. Each part is a separate object with its own getter and setter, and any
 * part left unset is null.
 */
package com.melverio.jx.model;

public class ProResVO {

    private DetailBannerModel BannerInfo;//广告
    private ProModel artContentInfo;//文章详情
    private AnswerVO answer;//答卷
    private CommentResVO commentInfo;//评论

    public DetailBannerModel getBannerInfo() {
        return BannerInfo;
    }

    public void setBannerInfo(DetailBannerModel bannerInfo) {
        BannerInfo = bannerInfo;
    }

    public ProModel getArtContentInfo() {
        return artContentInfo;
    }

    public void setArtContentInfo(ProModel artContentInfo) {
        this.artContentInfo = artContentInfo;
    }

    public AnswerVO getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerVO answer) {
        this.answer = answer;
    }

    public CommentResVO getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentResVO commentInfo) {
        this.commentInfo = commentInfo;
    }
}
