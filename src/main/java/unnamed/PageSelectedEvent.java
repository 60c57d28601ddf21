package unnamed;

/**
 * Posted on the event bus when the cash advance's installment tab is selected
 * (CashAdvanceTabsFragment); AdvanceActivity then loads the amount range.
 */
public final class PageSelectedEvent {
}
