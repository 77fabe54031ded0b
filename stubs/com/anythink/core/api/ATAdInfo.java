package com.anythink.core.api;

/** Stand-in for the ad SDK's description of a shown ad. */
public class ATAdInfo {
}
