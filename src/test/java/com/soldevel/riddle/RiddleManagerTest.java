/*
 * Checks RiddleManager against the bundled riddle asset: that every category loads riddles, how
 * randomRiddle picks and steps an index, and how keys are looked up.
 */
package com.soldevel.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.Analytics;

@RunWith(RobolectricTestRunner.class)
public class RiddleManagerTest {
    private RiddleManager manager;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        manager = RiddleManager.getInstance();
    }

    @Test
    public void everyCategoryLoadsFromTheAsset() {
        for (RiddleCategory category : manager.getCategories()) {
            // The category key is the failure message, so a category with under 3 riddles is
            // named.
            assertTrue(category.getKey(), manager.getRiddles(category.getKey()).size() >= 3);
            for (Riddle riddle : manager.getRiddles(category.getKey())) {
                assertFalse(riddle.getQuestion().isEmpty());
                assertFalse(riddle.getAnswer().isEmpty());
            }
        }
    }

    @Test
    public void randomRiddleAdvancesIndexAndPassesOverLockedUnlessPremium() {
        for (RiddleCategory category : manager.getCategories())
            category.setLocked(!category.getKey().equals("easy"));
        // Only easy is unlocked, so the pick must come from it: a fresh category at index 0 steps
        // to 1 before riddle 1 is returned.
        Riddle riddle = manager.randomRiddle();
        assertSame(manager.getRiddles("easy").get(1), riddle);
        assertEquals("easy", riddle.getCategory());
        assertEquals(1, riddle.getIndex());
        assertEquals(1, manager.findCategory("easy").getCurrentIndex());

        // With every category now locked, the premium flag alone must still let randomRiddle
        // return a riddle.
        manager.findCategory("easy").setLocked(true);
        Analytics.setFlag("premium");
        assertNotNull(manager.randomRiddle());
    }

    @Test
    public void findCategoryIgnoresCase() {
        // Lookup matches category 11's key regardless of case but not of spaces.
        assertSame(manager.getCategories().get(11), manager.findCategory("BrainTeasers"));
        assertNull(manager.findCategory("brain teasers"));
    }
}
