/*
 * One immutable reference, fixed at construction; NumberStyleFragmentTest passes it to
 * AlternateAppendTextListener.
 */
package app.ui2;

/**
 * Holds the fragment whose input the append listeners write to.
 */
public class FormHolder {
    public final NumberStyleFragment owner;

    public FormHolder(NumberStyleFragment owner) {
        this.owner = owner;
    }
}
