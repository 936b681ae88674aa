package com.solrolin.epbfrw;

/**
 * The application that a property script is generated for. Nothing reads a member of it yet.
 */
public class EpbApplication {
}
