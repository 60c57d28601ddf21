/*
 * Declares no methods; an implementer needs only RequestListener's members.
 */
package unnamed;

public interface PlainCallback2 extends RequestListener {

}
