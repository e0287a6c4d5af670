// Stand-in for XPopup (com.lxj.xpopup), whose support-library line no registry serves: on which
// side of its anchor view an attached popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
