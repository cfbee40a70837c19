/*
 * Declares what a crash report builder must provide: it receives a context, configuration,
 * settings and two separate report storages through initBuilder, then turns Java crashes, native
 * crashes and stuck events into CrashReportDataForSave records.
 */
package com.alibaba.motu.crashreporter.builder;

import android.content.Context;

import com.alibaba.motu.crashreporter.CrashReportSettings;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.global.BaseDataContent;
import com.alibaba.motu.crashreporter.global.CrashReportDataForSave;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.store.ICrashReportStorage;

import java.util.Map;

public interface ICrashReportBuilder {

	public boolean initBuilder(Context context, ReporterConfigure configure, CrashReportSettings settings,
                               ICrashReportStorage crashReportStorage, ICrashReportStorage idoltReportStorage);

	public Map<String, String> getExternalData();

	/**
	 * Tombstone information is passed as a raw Map, so its key and value types are not checked
	 * here.
	 */
	public CrashReportDataForSave buildJavaCrashReport(String message, String stacktrace, String threadName, Map tombstoneInfo);

	/**
	 * Takes no arguments, so any crash data this overload reports must come from state the
	 * implementation already holds.
	 */
	public CrashReportDataForSave buildNativeCrashReport();

	public CrashReportDataForSave buildNativeCrashReport(String message, String stacktrace, String filePath,
			Map tombstoneInfo);

	/**
	 * A stuck report is built from a file path alone.
	 */
	public CrashReportDataForSave buildStuckReport(String filePath);

	/**
	 * Builds a map keyed by CrashReportField from an alive time in seconds and three separate
	 * event counts.
	 */
	public Map<CrashReportField, String> getInternalData(int aliveSeconds, int crashCount, int stuckCount,
			int nativeCount);

	public String getNativeStackTrace(String filePath);

	/**
	 * 设置Native信息
	 * 
	 * @param tombstoneInfo
	 * @param uniqueCrashId
	 * @param aggregationInfo
	 * @param nativeAdditionInfo
	 */
	public void setNativeMassage(Map tombstoneInfo, String uniqueCrashId, String aggregationInfo,
			String nativeAdditionInfo);
	
	/**
	 * 生成是否是放弃上报的日志
	 * 
	 * @param builder
	 * @param baseDataContent
	 * @param mark
	 */
	public void buildAbortFlag(ReporterConfigure builder, BaseDataContent baseDataContent, int mark);
}
