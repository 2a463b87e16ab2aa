/*
 * A single mutable scale factor, starting at 1 and shared through a static field.
 */
package com.brivorio;

/**
 * On-screen scale of the 60x85 flame frames, which live in res/drawable-nodpi.
 */
final class FlameScale {
    static float scale = 1.0F;
}
