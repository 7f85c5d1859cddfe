package com.sybelia.newcompass.service;

import cn.jpush.android.service.JCommonService;

/**
 * JCommonService扩展自Service
 * */

public class XService extends JCommonService {

}
