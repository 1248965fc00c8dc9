/*
 * Replacement for the com.bigkoo.convenientbanner banner, which no registry here serves: makes one
 * page holder for each page of a ConvenientBanner.
 */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
