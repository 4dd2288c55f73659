package com.telrenor.athena.utility.service;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the outside utility library's enum lookup: a function from a key to the constant
 * that has it, or null for an unknown key.
 */
public final class EnumMapper {

    private EnumMapper() {
    }

    public static <E extends Enum<E>, K> Function<K, E> lookupMap(Class<E> enumClass, Function<E, K> keyOf) {
        Map<K, E> byKey = new HashMap<>();
        for (E constant : enumClass.getEnumConstants()) {
            byKey.put(keyOf.apply(constant), constant);
        }
        return byKey::get;
    }
}
