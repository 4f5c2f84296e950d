package com.dordafen.kaoketang.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class VideoResult extends ResultBase<List<VideoData>> {
}
