package unnamed;

/** Shows one personalised offer in the way its offer type asks for (see UnicaOfferRouter.createHandler). */
public interface OfferDisplay {
    void show();
}
