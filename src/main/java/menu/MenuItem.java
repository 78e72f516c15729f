/*
 * Immutable data for one menu tile: icon resource, title and count, with subtitle fixed to null
 * and color fixed to white, which MenuAdapter reads when binding.
 */
package menu;

public final class MenuItem {

    public final String title;
    public final String subtitle;
    public final String color;
    public final int count;
    public final int iconRes;

    public MenuItem(
            final int resourceId,
            final String title,
            final int count
            ) {
        this.title = title;
        this.subtitle = null;
        this.color = "#ffffff";
        this.count = count;
        this.iconRes = resourceId;
    }
}
