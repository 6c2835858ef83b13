/*
 * Callbacks registered through PlayBinder.addListener, which calls both once at registration.
 */
package app.play.binder;

import content.PlayContent;

public interface PlayServiceListener {
    // 音源切换时
    void onContentChanged(PlayContent content);
    // player状态改变回调
    void onStateChanged(int state);
}
