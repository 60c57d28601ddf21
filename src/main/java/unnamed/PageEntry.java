/*
 * Pairs a page's fragment, fixed once set, with its changeable title.
 */
package unnamed;

public final class PageEntry {
    public final BaseFragment content;
    public String title;

    public PageEntry(BaseFragment content, String title) {
        this.content = content;
        this.title = title;
    }
}
