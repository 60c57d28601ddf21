/*
 * A final section type that adds no members of its own to SectionBase.
 */
package unnamed;

public final class CardTransferSection extends SectionBase {

    
}
