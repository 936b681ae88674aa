/*
 * Checks how PropertyReader combines group defaults with a user's own rows and how PropertyWriter
 * stores both kinds. The static helpers persist definitions, macro rows and group defaults
 * directly through EpbEntityCenter. Each test then writes through PropertyWriter, reads back
 * through PropertyReader and looks entries up by property id.
 */
package com.solrolin.epbprp.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.Set;

import javax.persistence.NoResultException;

import org.junit.Test;

import com.solrolin.epbett.EpbEntityCenter;
import com.solrolin.epbett.entity.EpMacroProperty;
import com.solrolin.epbett.entity.EpProperty;
import com.solrolin.epbett.entity.EpPropertyGroupDtl;
import com.solrolin.epbprc.core.Property;

/**
 * Runs on the in-memory database that the pom names; each test keeps to app codes and groups of
 * its own.
 */
public class PropertyReaderWriterTest {

    /**
     * Derives every definition field from the id, so a test can check that a read copies each one:
     * "merge.height" gives "merge.height.Editor".
     */
    static void define(String propertyId) {
        EpProperty epProperty = new EpProperty();
        epProperty.setPropertyId(propertyId);
        epProperty.setPropertyName(propertyId + " name");
        epProperty.setTargetComponentClassName(propertyId + ".Target");
        epProperty.setExecutorClassName(propertyId + ".Executor");
        epProperty.setRendererComponentClassName(propertyId + ".Renderer");
        epProperty.setEditorComponentClassName(propertyId + ".Editor");
        EpbEntityCenter.persist(epProperty);
    }

    /**
     * Points the app and component at a group, whose defaults a read then takes.
     */
    static void macro(String appCode, String componentId, String groupId) {
        EpMacroProperty epMacroProperty = new EpMacroProperty();
        epMacroProperty.setAppCode(appCode);
        epMacroProperty.setComponentId(componentId);
        epMacroProperty.setGroupId(groupId);
        EpbEntityCenter.persist(epMacroProperty);
    }

    static void groupDefault(String groupId, String propertyId, String propertyValue) {
        EpPropertyGroupDtl epPropertyGroupDtl = new EpPropertyGroupDtl();
        epPropertyGroupDtl.setGroupId(groupId);
        epPropertyGroupDtl.setPropertyId(propertyId);
        epPropertyGroupDtl.setPropertyValue(propertyValue);
        EpbEntityCenter.persist(epPropertyGroupDtl);
    }

    /**
     * Wraps one Property in an immutable singleton set, the form that the writer methods take.
     */
    static Set<Property> property(String userId, String appCode, String componentId, String propertyId, String propertyValue) {
        Property property = new Property();
        property.setUserId(userId);
        property.setAppCode(appCode);
        property.setComponentId(componentId);
        property.setPropertyId(propertyId);
        property.setPropertyValue(propertyValue);
        return Collections.singleton(property);
    }

    /**
     * Linear search by property id that throws AssertionError instead of returning null, so a
     * missing entry fails the test with its id and the set's size.
     */
    static Property get(Set<Property> properties, String propertyId) {
        for (Property property : properties) {
            if (property.getPropertyId().equals(propertyId)) {
                return property;
            }
        }
        throw new AssertionError("no property " + propertyId + " in " + properties.size());
    }

    @Test
    public void readMergesGroupDefaultsWithTheUsersRowsWhichWin() {
        define("merge.width");
        define("merge.height");
        macro("MERGE", "grid", "merge group");
        groupDefault("merge group", "merge.width", "100");
        groupDefault("merge group", "merge.height", "20");
        // Only width gets a user row, so height must come from the group default.
        PropertyWriter.getInstance().writeToUserLevel(property("ann", "MERGE", "grid", "merge.width", "250"));

        Set<Property> properties = PropertyReader.getInstance().read("ann", "MERGE", "grid");
        assertEquals(2, properties.size());
        assertEquals("250", get(properties, "merge.width").getPropertyValue());
        Property height = get(properties, "merge.height");
        assertEquals("20", height.getPropertyValue());
        assertEquals("merge.height name", height.getPropertyName());
        assertEquals("merge.height.Target", height.getTargetComponentClassName());
        assertEquals("merge.height.Executor", height.getExecutorClassName());
        assertEquals("merge.height.Renderer", height.getRendererComponentClassName());
        assertEquals("merge.height.Editor", height.getEditorComponentClassName());
        assertEquals("merge.width name", get(properties, "merge.width").getPropertyName());

        // Writing the same key again replaces ann's value instead of adding a second row, so the
        // next read gives 300.
        PropertyWriter.getInstance().writeToUserLevel(property("ann", "MERGE", "grid", "merge.width", "300"));
        assertEquals("300", get(PropertyReader.getInstance().read("ann", "MERGE", "grid"), "merge.width").getPropertyValue());
        // bob has no row of his own, so he still gets the group default.
        assertEquals("100", get(PropertyReader.getInstance().read("bob", "MERGE", "grid"), "merge.width").getPropertyValue());
    }

    @Test
    public void readCarriesAQuotedUserIdAsGivenSoAChangeSavesForThatUser() {
        define("quote.width");
        macro("QUOTE", "grid", "quote group");
        groupDefault("quote group", "quote.width", "100");
        // The apostrophe in the user id must come back unchanged on each Property, so that writing
        // the set stores the rows under the same user.
        Set<Property> properties = PropertyReader.getInstance().read("o'b", "QUOTE", "grid");
        get(properties, "quote.width").setPropertyValue("250");
        PropertyWriter.getInstance().writeToUserLevel(properties);

        Property width = get(PropertyReader.getInstance().read("o'b", "QUOTE", "grid"), "quote.width");
        assertEquals("250", width.getPropertyValue());
        assertEquals("o'b", width.getUserId());
    }

    @Test
    public void writeToAdminLevelStoresTheDefaultsThatReadMergesUnderTheUsersRows() {
        define("admin.width");
        macro("ADMIN", "grid", "admin group");
        PropertyWriter.getInstance().writeToAdminLevel(property(null, "ADMIN", "grid", "admin.width", "100"));
        assertEquals("100", get(PropertyReader.getInstance().read("ann", "ADMIN", "grid"), "admin.width").getPropertyValue());

        // A second admin write for the same property replaces the default, so 100 becomes 120.
        PropertyWriter.getInstance().writeToAdminLevel(property(null, "ADMIN", "grid", "admin.width", "120"));
        assertEquals("120", get(PropertyReader.getInstance().read("ann", "ADMIN", "grid"), "admin.width").getPropertyValue());

        // The user row then wins for ann only; bob still sees the admin value.
        PropertyWriter.getInstance().writeToUserLevel(property("ann", "ADMIN", "grid", "admin.width", "250"));
        assertEquals("250", get(PropertyReader.getInstance().read("ann", "ADMIN", "grid"), "admin.width").getPropertyValue());
        assertEquals("120", get(PropertyReader.getInstance().read("bob", "ADMIN", "grid"), "admin.width").getPropertyValue());

        define("admin.nomacro");
        // Neither ADMIN-NOMACRO nor OTHER-NOMACRO has a macro row, yet the value written for one
        // is read for the other, so both fall back to one shared group.
        PropertyWriter.getInstance().writeToAdminLevel(property(null, "ADMIN-NOMACRO", "grid", "admin.nomacro", "7"));
        assertEquals("7", get(PropertyReader.getInstance().read("ann", "OTHER-NOMACRO", "grid"), "admin.nomacro").getPropertyValue());
    }

    @Test
    public void readOfAPropertyWithNoDefinitionThrows() {
        macro("UNDEFINED", "grid", "undefined group");
        // No define call is made for this id, so the read meets the missing required row that
        // EpbEntityCenter.getSingleResult reports as NoResultException.
        groupDefault("undefined group", "undefined.width", "100");
        try {
            PropertyReader.getInstance().read("ann", "UNDEFINED", "grid");
            fail();
        } catch (NoResultException expected) {
        }
    }

    @Test
    public void readWithNoMacroRowUsesTheEmptyGroupId() {
        define("nomacro.width");
        // The group id used here is the one a read is expected to fall back to when the app has no
        // macro row.
        groupDefault("", "nomacro.width", "80");
        assertEquals("80", get(PropertyReader.getInstance().read("ann", "NOMACRO", "grid"), "nomacro.width").getPropertyValue());
    }
}
