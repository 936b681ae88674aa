/*
 * Offers a static script-generation entry point that returns without touching the given
 * application.
 */
package com.solrolin.epbprp.util;

import com.solrolin.epbfrw.EpbApplication;

public class PropertyScriptGenerator {
    public static void generateScript(EpbApplication app) {
        // Intentionally does nothing.
    }
}
