package app.summary;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row model for the summary list. Only title and value are checked for null; the three Boolean
 * fields may be null.
 */
public final class ItemViewBean {
    public String title;
    public String value;
    public Boolean showButton;
    public Boolean known;
    public Boolean isBtnClick;

    public ItemViewBean(String title, String value, Boolean showButton, Boolean known, Boolean isBtnClick) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.title = title;
        this.value = value;
        this.showButton = showButton;
        this.known = known;
        this.isBtnClick = isBtnClick;
    }

    // Flagged arguments take their defaults; the others keep the values passed.
    public ItemViewBean(String title, String value, Boolean showButton, Boolean known, Boolean isBtnClick, int defaultsMask) {
        this(title, value, (defaultsMask & 4) != 0 ? Boolean.FALSE : showButton, (defaultsMask & 8) != 0 ? Boolean.FALSE : known, (defaultsMask & 16) != 0 ? Boolean.TRUE : isBtnClick);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemViewBean) {
                ItemViewBean otherBean = (ItemViewBean) other;
                // All five fields are compared, so toggling known changes equality and the hash
                // while a bean sits in a set or map.
                if (Intrinsics.areEqual(this.title, otherBean.title) && Intrinsics.areEqual(this.value, otherBean.value) && Intrinsics.areEqual(this.showButton, otherBean.showButton) && Intrinsics.areEqual(this.known, otherBean.known) && Intrinsics.areEqual(this.isBtnClick, otherBean.isBtnClick)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, matching equals, which treats two nulls as equal.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
        result = result * 31 + (this.showButton != null ? this.showButton.hashCode() : 0);
        result = result * 31 + (this.known != null ? this.known.hashCode() : 0);
        return result * 31 + (this.isBtnClick != null ? this.isBtnClick.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ItemViewBean(title=" + this.title + ", value=" + this.value + ", showButton=" + this.showButton + ", known=" + this.known + ", isBtnClick=" + this.isBtnClick + ")";
    }
}
