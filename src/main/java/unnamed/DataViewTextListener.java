/*
 * Callback interface that delivers one string to its implementer.
 */
package unnamed;

public interface DataViewTextListener {

    void onDataViewTextFilled(String data);

}
