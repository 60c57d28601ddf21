/*
 * Holds only a companion instance with no members. Its byte-argument constructor just delegates to
 * the private no-argument one.
 */
package unnamed;

public final class ObizzConstants {
    public static final ObizzConstantsCompanion Companion = new ObizzConstantsCompanion((byte)0);

    public static final class ObizzConstantsCompanion {
        private ObizzConstantsCompanion() {}

        public ObizzConstantsCompanion(byte b) {
            this();
        }
    }
}
