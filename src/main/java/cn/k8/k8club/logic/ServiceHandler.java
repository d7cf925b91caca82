/*
 * Delivers finished-download notices from MainService to one open screen. For message what 2 (uid
 * files) and 3 (blog files), it probes an ordered list of class-name fragments through
 * MainService.findActivity. It calls onEvent(2) on the first activity found and notifies no later
 * screen. Every other what, including the error code 100, is ignored. Each activity listed must
 * implement Refreshable, or the cast throws ClassCastException on the main thread.
 */
package cn.k8.k8club.logic;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {
    private MainService service;

    ServiceHandler(MainService service) {
        this.service = service;
    }

    // Notifies the first matching open screen that a download finished
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Probe order decides who refreshes when several screens are open: with both
            // .WHomeActivity and .WBlogActivity open, only the blog screen gets onEvent(2).
            case 2:
                Refreshable h = (Refreshable) MainService.findActivity(".Huiyuan_search");
                if (h != null) {
                    h.onEvent(2);
                    return;
                }
                Refreshable topicDetail = (Refreshable) MainService.findActivity(".WBlogActivity");
                if (topicDetail != null) {
                    topicDetail.onEvent(2);
                    return;
                }
                Refreshable findTopic = (Refreshable) MainService.findActivity(".WFindBlogActivity");
                if (findTopic != null) {
                    findTopic.onEvent(2);
                    return;
                }
                // Checked before .WSixinActivity, so the detail screen wins when both are open.
                Refreshable letters = (Refreshable) MainService.findActivity(".WSixinDetailActivity");
                if (letters != null) {
                    letters.onEvent(2);
                    return;
                }
                Refreshable letterList = (Refreshable) MainService.findActivity(".WSixinActivity");
                if (letterList != null) {
                    letterList.onEvent(2);
                    return;
                }
                Refreshable topicMore = (Refreshable) MainService.findActivity(".WTopicListByTopicActivity");
                if (topicMore != null) {
                    topicMore.onEvent(2);
                    return;
                }
                Refreshable topicSearch = (Refreshable) MainService.findActivity(".WTempUserBlogListActivity");
                if (topicSearch != null) {
                    topicSearch.onEvent(2);
                    return;
                }
                Refreshable userTopic = (Refreshable) MainService.findActivity(".WUserDetailTopicActivity");
                if (userTopic != null) {
                    userTopic.onEvent(2);
                    return;
                }
                Refreshable userReply = (Refreshable) MainService.findActivity(".WUserDetailXiaodaoActivity");
                if (userReply != null) {
                    userReply.onEvent(2);
                    return;
                }
                Refreshable userPaihang = (Refreshable) MainService.findActivity(".WUserDetailFavoriteActivity");
                if (userPaihang != null) {
                    userPaihang.onEvent(2);
                    return;
                }
                Refreshable fans = (Refreshable) MainService.findActivity(".WUserDetailFansActivity");
                if (fans != null) {
                    fans.onEvent(2);
                    return;
                }
                Refreshable followers = (Refreshable) MainService.findActivity(".WUserDetailFollowersActivity");
                if (followers != null) {
                    followers.onEvent(2);
                    return;
                }
                Refreshable userInfo = (Refreshable) MainService.findActivity(".WUserInfoActivity");
                if (userInfo != null) {
                    userInfo.onEvent(2);
                    return;
                }
                // The home screen is the last resort for uid files; fourteen fragments are tried
                // in all.
                Refreshable main = (Refreshable) MainService.findActivity(".WHomeActivity");
                if (main != null) {
                    main.onEvent(2);
                    return;
                }
                // No listed screen is open: the notice is dropped, but the downloaded file and its
                // map entry remain for later use.
                return;
            // Blog image results (type 3) go to the screens that show blog pictures, still with the
            // argument 2.
            case 3:
                // The open detail comes first: it is opened over each of the lists below.
                Refreshable findTopic2 = (Refreshable) MainService.findActivity(".WFindBlogActivity");
                if (findTopic2 != null) {
                    findTopic2.onEvent(2);
                    return;
                }
                // Unlike the uid case, this list omits .Huiyuan_search, both .WSixin screens,
                // .WUserDetailFansActivity, .WUserDetailFollowersActivity and .WUserInfoActivity,
                // so they get no refresh for blog files.
                Refreshable topicDetail2 = (Refreshable) MainService.findActivity(".WBlogActivity");
                if (topicDetail2 != null) {
                    topicDetail2.onEvent(2);
                    return;
                }
                Refreshable topicMore2 = (Refreshable) MainService.findActivity(".WTopicListByTopicActivity");
                if (topicMore2 != null) {
                    topicMore2.onEvent(2);
                    return;
                }
                Refreshable topicSearch2 = (Refreshable) MainService.findActivity(".WTempUserBlogListActivity");
                if (topicSearch2 != null) {
                    topicSearch2.onEvent(2);
                    return;
                }
                Refreshable userReply2 = (Refreshable) MainService.findActivity(".WUserDetailXiaodaoActivity");
                if (userReply2 != null) {
                    userReply2.onEvent(2);
                    return;
                }
                // Here .WUserDetailXiaodaoActivity is probed before .WUserDetailTopicActivity, the
                // reverse of the uid case.
                Refreshable userTopic2 = (Refreshable) MainService.findActivity(".WUserDetailTopicActivity");
                if (userTopic2 != null) {
                    userTopic2.onEvent(2);
                    return;
                }
                Refreshable userPaihang2 = (Refreshable) MainService.findActivity(".WUserDetailFavoriteActivity");
                if (userPaihang2 != null) {
                    userPaihang2.onEvent(2);
                    return;
                }
                Refreshable main2 = (Refreshable) MainService.findActivity(".WHomeActivity");
                if (main2 != null) {
                    main2.onEvent(2);
                    return;
                }
                return;
            // Unknown types and errorWhat 100 end here without any screen being told.
            default:
                return;
        }
    }
}
