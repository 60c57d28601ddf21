/*
 * Declares no methods; it carries only what RequestListener defines.
 */
package unnamed;

public interface NoOpCallback extends RequestListener {

}
