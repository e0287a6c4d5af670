/*
 * Package-private class with only an empty no-argument constructor and no other members.
 */
package com.example.taodousdk;

class UnusedPlaceholder {
    UnusedPlaceholder() {
    }
}
