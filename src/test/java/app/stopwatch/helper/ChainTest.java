/*
 * Checks that StopwatchHelper.playAnimationChain hands a Holder along a chain of nodes and that
 * only the first node to claim it has its action run. Node implements all three visitor
 * interfaces, so one class builds the plain, button and slot forms of the chain. A claim sets
 * holder.action to the node, and perform adds the node's name to the shared ran list. The
 * assertions compare ran's string form, so each chain must leave exactly the claimant's name,
 * which is why ran is cleared between the chains of one test.
 */
package app.stopwatch.helper;

import static org.junit.Assert.assertEquals;

import android.widget.ImageButton;

import app.race.click.ClickHandler;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain runs the first node that claims the holder, and only that one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainTest {

    /**
     * JUnit makes a new ChainTest for each test method, so each test starts with an empty list.
     * Node is an inner class, so every node writes here.
     */
    final List<String> ran = new ArrayList<>();

    /** Claims when its flag is set (or, as a slot node, for its own index). */
    class Node implements Action, Visitor, ButtonVisitor, SlotVisitor {
        final String name;
        final boolean claims;
        final int slot;
        Visitor next;
        ButtonVisitor nextButton;
        SlotVisitor nextSlot;

        Node(String name, boolean claims, int slot) {
            this.name = name;
            this.claims = claims;
            this.slot = slot;
        }

        public void perform() { ran.add(name); }

        public void setNext(Visitor visitor) { next = visitor; }

        public void visitHolder(Holder holder) {
            // next stays null until setNext is called, so a node that does not claim needs
            // playAnimationChain to link the chain before visiting it. Visiting an unlinked node
            // that does not claim throws NullPointerException.
            if (claims) holder.action = this; else next.visitHolder(holder);
        }

        public void setNext(ButtonVisitor visitor) { nextButton = visitor; }

        public void bindButton(ImageButton button, Holder holder) {
            if (claims) holder.action = this; else nextButton.bindButton(button, holder);
        }

        public void setNext(SlotVisitor visitor) { nextSlot = visitor; }

        /**
         * The slot form ignores claims and compares only index with slot, so nodes built with slot
         * -1 never match an index of 0 or more.
         */
        public void visitHolder(Holder holder, int index) {
            if (index == slot) holder.action = this; else nextSlot.visitHolder(holder, index);
        }
    }

    @Test
    public void onlyTheFirstNodeThatClaimsRuns() {
        // A Node is a Visitor, a ButtonVisitor and a SlotVisitor at once, so without the casts the
        // call would match more than one overload; the casts pick the form to test.
        StopwatchHelper.playAnimationChain(new Holder(), (Visitor) new Node("a", false, -1),
                (Visitor) new Node("b", true, -1), (Visitor) new Node("c", true, -1), new ClickHandler());
        assertEquals("[b]", ran.toString());

        ran.clear();
        ImageButton button = new ImageButton(RuntimeEnvironment.getApplication());
        StopwatchHelper.playAnimationChain(new Holder(), button, (ButtonVisitor) new Node("a", false, -1),
                (ButtonVisitor) new Node("b", false, -1), (ButtonVisitor) new Node("c", true, -1),
                (ButtonVisitor) new Node("d", true, -1), new ClickHandler());
        assertEquals("[c]", ran.toString());

        ran.clear();
        // Index 2 passes node a (slot 1) and stops at node b (slot 2), so only b runs.
        StopwatchHelper.playAnimationChain(new Holder(), 2, (SlotVisitor) new Node("a", false, 1),
                (SlotVisitor) new Node("b", false, 2), new ClickHandler());
        assertEquals("[b]", ran.toString());
    }

    @Test
    public void whenNoNodeClaimsTheEndOfTheChainRunsAndDoesNothing() {
        Holder holder = new Holder();
        ClickHandler end = new ClickHandler();
        StopwatchHelper.playAnimationChain(holder, (Visitor) new Node("a", false, -1), end);
        // With no claimant, the ClickHandler passed last becomes the holder's action and no node
        // name is recorded.
        assertEquals(end, holder.action);
        assertEquals("[]", ran.toString());
    }
}
