/*
 * Callback that receives the new skin's name each time the skin changes.
 */
package app.skin;

/**
 * 皮肤切换监听
 */
public interface SkinListener {
    void onSkinChanged(String skinName);
}
