// Stand-in for AndroidX MenuItemImpl (only passed along).
package menu;

public class MenuItemModel {
}
