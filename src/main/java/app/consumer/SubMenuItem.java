/*
 * Holds one submenu entry: its name, icon and action code. The constructor sets all three and
 * getters read them. The fields are public, so they can also be reassigned directly.
 */
package app.consumer;

import j7.b_2;

public final class SubMenuItem {
    @b_2("actionCode")
    public int actionCode;
    @b_2("menuName")
    public String menuName;
    /**
     * A boxed Integer, so an entry may have no icon (null). getMenuIcon returns that null
     * unchanged.
     */
    @b_2("menuIcon")
    public Integer menuIcon;

    public SubMenuItem(String menuName, Integer menuIcon, int actionCode) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }

    public Integer getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }
}
