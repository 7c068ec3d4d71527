package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView (served by no registry): a title View that shows
 * whether its page is selected.
 */
public interface IPagerTitleView {
    /**
     * MagicIndicator's interface has onSelected and onDeselected with index and count in place of
     * this setter.
     */
    void setSelected(boolean selected);
}
