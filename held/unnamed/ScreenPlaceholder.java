/*
 * An empty final screen type that adds nothing to BaseScreen.
 */
package unnamed;

public final class ScreenPlaceholder extends BaseScreen {

}
