// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): the secondary units that may be adapted.
package me.jessyan.autosize.unit;

public enum Subunits {
    PT
}
