/*
 * Reads every field of each class nested in R by reflection and checks three rules: the id's top
 * byte is 0x7f, each nested class keeps one type byte that no other class uses, and no id appears
 * twice.
 */
package com.bridatix.melotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInTheAppPackageWithOneTypeBytePerClassAndNoRepeats() throws Exception {
    Map<Integer, String> names = new HashMap<>();
    Map<Integer, String> typeClasses = new HashMap<>();
    Map<String, Integer> typeBytes = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // Passing null reads a static field.
        int id = field.getInt(null);
        String name = typeName + "." + field.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // Bits 16 to 23 hold the type byte, so 0x7f020005 gives 0x02.
        int typeByte = (id >>> 16) & 0xff;
        // computeIfAbsent keeps the first value seen, so any later mismatch fails here or on the
        // next line.
        assertEquals(name, typeByte, (int) typeBytes.computeIfAbsent(typeName, t -> typeByte));
        assertEquals(name, typeName, typeClasses.computeIfAbsent(typeByte, t -> typeName));
        // put returns the earlier name for this id, so null means the id is new.
        assertNull(name + " repeats an id", names.put(id, name));
      }
    }
  }
}
