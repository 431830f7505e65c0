// Stand-in for the ConvenientBanner library (an image carousel view): makes the page holder that
// ConvenientBanner asks for once per page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
