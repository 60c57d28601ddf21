package unnamed;

public abstract class Provider
{
    /**
     * One shared Provider in a public mutable static field.
     */
    public static Provider instance;
}
