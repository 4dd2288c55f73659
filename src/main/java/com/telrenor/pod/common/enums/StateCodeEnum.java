package com.telrenor.pod.common.enums;

/**
 * State and union territory codes. Stored and sent by constant name.
 */
public enum StateCodeEnum {
    AN, AP, AR, AS, BR, CH, CT, DH, DL, GA, GJ, HP, HR, JH, JK, KA, KL, LA, LD, MH, ML, MN, MP, MZ, NL,
    OR, PB, PY, RJ, SK, TG, TN, TR, UP, UT, WB
}
