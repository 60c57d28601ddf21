/*
 * Adapts a ParamsBuilder to the TapStatus contract. It exposes the item's label and data as hex
 * strings and folds its numeric kind codes into three TapState values.
 */
package unnamed;

public final class StateAdapter implements TapStatus
{
    final ParamsBuilder item;

    public StateAdapter(ParamsBuilder item)
    {
        this.item = item;
    }

    @Override public final String getLabel()
    {
        return item.label.toHex();
    }

    @Override public final String getData()
    {
        return item.data.toHex();
    }

    @Override public final TapState getState()
    {
        // Pairs of codes share one result. Any code not listed, including unexpected values,
        // reports FAILED rather than throwing.
        switch (item.kind)
        {
            case PlayerStateCodes.FAILED:
            case PlayerStateCodes.DECLINED:
                return TapState.FAILED;
            case PlayerStateCodes.FIRST_TAP:
            case PlayerStateCodes.AWAITING_SECOND_TAP:
                return TapState.FIRST_TAP;
            case PlayerStateCodes.COMPLETED:
            case PlayerStateCodes.APPROVED:
                return TapState.COMPLETED;
            default:
                return TapState.FAILED;
        }
    }
}
