/*
 * Opens the TestJTableColumnOrderAndVisibility window on the Swing event thread and checks that
 * its table starts with the stored column order and visibility. It also checks that each Generate
 * Property click prints the current state, which is captured by pointing System.out at a buffer.
 */
package com.solrolin.epbprp.io;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * Needs a display: the README's test command runs it under xvfb-run.
 */
public class TestJTableColumnOrderAndVisibilityTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * Depth-first search in child order that returns the first match, or null; a non-null text is
     * compared through a cast to AbstractButton, so pass text only together with a button type.
     */
    static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String generate(AbstractButton button) throws Exception {
        // Cleared first so that only this click's output is read; invokeAndWait returns only after
        // the click has run on the event thread.
        printed.reset();
        SwingUtilities.invokeAndWait(button::doClick);
        String output = printed.toString();
        // Keeps what follows the last "property: ", so the output must contain that marker.
        return output.substring(output.lastIndexOf("property: ") + "property: ".length()).trim();
    }

    @Test
    public void windowAppliesTheStoredValueAndGeneratesTheCurrentOne() throws Exception {
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        TestJTableColumnOrderAndVisibility[] frame = new TestJTableColumnOrderAndVisibility[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new TestJTableColumnOrderAndVisibility();
                frame[0].setVisible(true);
            });
            JXTable table = find(frame[0].getContentPane(), JXTable.class, null);
            List<Object> headers = new ArrayList<Object>();
            for (int i = 0; i < table.getColumnCount(); i++) {
                headers.add(table.getColumn(i).getHeaderValue());
            }
            assertEquals(Arrays.asList("Title 4", "Title 2"), headers);

            AbstractButton button = find(frame[0].getContentPane(), AbstractButton.class, "Generate Property");
            assertEquals("3,1", generate(button));

            SwingUtilities.invokeAndWait(() -> table.moveColumn(1, 0));
            // The output lists one index per visible column in view order: moving the second view
            // column to the front turns "3,1" into "1,3".
            assertEquals("1,3", generate(button));

            SwingUtilities.invokeAndWait(() -> table.getColumnExt("Title 1").setVisible(true));
            String[] indices = generate(button).split(",");
            // Showing a column adds its index at a place the test does not pin down, so the
            // indices are sorted before comparing.
            Arrays.sort(indices);
            assertEquals(Arrays.asList("0", "1", "3"), Arrays.asList(indices));
        } finally {
            System.setOut(stdout);
            if (frame[0] != null) {
                frame[0].dispose();
            }
        }
    }
}
