// Stand-in for skin-support's SkinCompatSupportable (not served here): a view that re-reads its skinned resources on a skin change.
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
