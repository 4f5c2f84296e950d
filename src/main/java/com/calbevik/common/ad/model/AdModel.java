/*
 * A ResultBase whose payload is a list of AdData entries.
 */
package com.calbevik.common.ad.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class AdModel extends ResultBase<List<AdData>> {

}
