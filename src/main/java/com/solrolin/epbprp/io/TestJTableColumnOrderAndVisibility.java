/*
 * Demonstrates saving and restoring a JXTable's column order and visibility as a comma-separated
 * string of column indices. The string lists the indices of the visible columns in view order, and
 * every column it omits is hidden. The constructor builds a four-column table and then applies the
 * layout "3,1" through postInit. The Generate Property button prints the current layout as such a
 * string. main sets the system look and feel, builds the frame and shows it on the event queue.
 */
package com.solrolin.epbprp.io;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

public class TestJTableColumnOrderAndVisibility extends javax.swing.JFrame {

    private JButton genButton;
    private JScrollPane scrollPane;
    private JXTable testingTable;

    /**
     * Runs right after initComponents, while the columns still sit in their initial order, which
     * apply relies on when it fetches columns by position.
     */
    public void postInit() {

        String propertyValue = "3,1";
        apply(propertyValue);
    }

    /**
     * Output goes only to standard output and nothing is stored. Positions are looked up by column
     * object from getColumns(true), so hidden columns keep their slot in the numbering but never
     * appear in the string, because getColumnCount and getColumn(i) skip them.
     */
    private void generateProperty() {
        StringBuilder stringBuilder = new StringBuilder(64);

        HashMap<TableColumn, Integer> modelLevelColumnToIndexMapping = new HashMap<TableColumn, Integer>();
        // to get column at the model level
        List<TableColumn> columns = testingTable.getColumns(true);
        for (int i = 0; i < columns.size(); i++) {
            TableColumn column = columns.get(i);
            System.out.println(column + ", " + i);
            modelLevelColumnToIndexMapping.put(column, new Integer(i));
        }

        System.out.println("");

        for (int i = 0; i < testingTable.getColumnCount(); i++) {
            TableColumn tableColumn = testingTable.getColumn(i);
            Integer modelLevelIndex = modelLevelColumnToIndexMapping.get(tableColumn);
            System.out.println(tableColumn + ", model level index is " + modelLevelIndex);

            // The first index is written bare and later ones get a leading comma, so four visible
            // columns in initial order yield 0,1,2,3.
            stringBuilder.append(stringBuilder.length() == 0 ? modelLevelIndex : ("," + modelLevelIndex));
        }

        System.out.println("");
        System.out.println("property: " + stringBuilder);
    }

    /**
     * Each comma-separated part must parse as an integer. Example "3,1" on four columns: columns 0
     * and 2 are marked hidden, and the position list becomes [-1, 1, -1, 3]. Column 3 then moves
     * to the last view slot with no change, and column 1 moves there, giving view order 0,2,3,1.
     * Hiding 0 and 2 leaves 3,1.
     */
    private void apply(String propertyValue) {
        // based on the order and visibility stored, re-arrange and hide the columns
        String[] stringIndices = propertyValue.split(",");
        Integer[] indices = new Integer[stringIndices.length];
        for (int i = 0; i < stringIndices.length; i++) {
            indices[i] = new Integer(stringIndices[i]);
        }

        // Starts from every column, counted with hidden ones included, and strikes out each listed
        // index, so the rest are hidden at the end.
        List<Integer> hiddens = new ArrayList<Integer>();
        for (int i = 0; i < testingTable.getColumns(true).size(); i++) {
            hiddens.add(new Integer(i));
        }

        for (String indexString : stringIndices) {
            // Passing an Integer selects remove(Object), which deletes the value rather than the
            // element at that position.
            hiddens.remove(new Integer(indexString));
        }

        // Columns are fetched by view position before anything moves, so these positions equal the
        // initial indices here.
        ArrayList<TableColumnExt> exts = new ArrayList<TableColumnExt>();
        for (Integer index : hiddens) {
            TableColumnExt ext = testingTable.getColumnExt(index.intValue());
            exts.add(ext);
        }

        TreeSet<Integer> treeSet = new TreeSet<Integer>();
        treeSet.addAll(Arrays.asList(indices));

        ArrayList<Integer> sortedIndicesArrayList = new ArrayList<Integer>(treeSet);
        ArrayList<Integer> completeSortedIndicesArrayList = new ArrayList<Integer>();

        // Builds a list that mirrors the view positions of the listed columns. Each sorted index
        // sits at its own position, and -1 fills the slots of unlisted columns before it.
        for (int i = 0; i < sortedIndicesArrayList.size(); i++) {
            Integer index = sortedIndicesArrayList.get(i);

            int intIndex = index.intValue();
            int size = completeSortedIndicesArrayList.size();
            if (intIndex > size) {
                for (int j = size; j < intIndex; j++) {
                    completeSortedIndicesArrayList.add(new Integer(-1));
                }
            }

            completeSortedIndicesArrayList.add(index);
        }
        System.out.println(completeSortedIndicesArrayList);

        // Moves columns to the last slot in the stored order, so they finish in that order. The
        // list gets the same remove-and-append, so indexOf keeps yielding the position that
        // moveColumn needs.
        for (Integer index : indices) {
            int translatedIndex = completeSortedIndicesArrayList.indexOf(index);
            if (translatedIndex >= 0) {
                testingTable.moveColumn(translatedIndex, testingTable.getColumns(true).size() - 1);
                completeSortedIndicesArrayList.remove(index);
                completeSortedIndicesArrayList.add(index);
            }
        }

        // Hiding comes after the moves, so every column is still in the view while moveColumn
        // targets the position counted with hidden columns included.
        for (TableColumnExt ext : exts) {
            ext.setVisible(false);
        }
    }

    public TestJTableColumnOrderAndVisibility() {

        initComponents();

        postInit();
    }

    private void initComponents() {

        scrollPane = new JScrollPane();
        testingTable = new JXTable();
        genButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        testingTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {"1", "2", "3", "4"},
                    {"1", "2", "3", "4"},
                    {"1", "2", "3", "4"},
                    {"1", "2", "3", "4"}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }) {
            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        testingTable.setColumnControlVisible(true);
        testingTable.setColumnSelectionAllowed(true);
        testingTable.setName("testingTable"); // NOI18N
        scrollPane.setViewportView(testingTable);
        testingTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        genButton.setText("Generate Property");
        genButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                genButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addComponent(genButton)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(genButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        pack();
    }

    private void genButtonActionPerformed(ActionEvent evt) {
        generateProperty();
    }

    /**
     * The look and feel is set before any component is built, so the frame picks it up.
     */
    public static void main(String args[]) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {

        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        final TestJTableColumnOrderAndVisibility frame = new TestJTableColumnOrderAndVisibility();

        frame.setLocationRelativeTo(null);

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frame.setVisible(true);
            }
        });
    }
}
