package unnamed;

/**
 * The recommended (Unica) limit screen as its presenter sees it: HybridUnicaListener, the view
 * that is told the recommended limit and the executed answer, with its waiting and error dialogs.
 */
public interface HybridUnicaView extends HybridUnicaListener {
}
