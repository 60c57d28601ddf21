package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurkishStringUtilsTest {
    @Test
    public void searchMatchesAcrossTurkishLettersAndCase() {
        assertEquals("ISTANBUL GUNESLI", TurkishStringUtils.normalizeUpper("İstanbul Güneşli"));
        assertTrue(TurkishStringUtils.containsIgnoreTurkish("Şişli Şubesi", "sisli"));
        assertFalse(TurkishStringUtils.containsIgnoreTurkish("Kadıköy", "besiktas"));
    }
}
