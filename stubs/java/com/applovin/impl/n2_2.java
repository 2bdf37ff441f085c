// Stand-in for an AppLovin SDK internal: full-screen ad presenter.
package com.applovin.impl;

public class n2_2 {
}
