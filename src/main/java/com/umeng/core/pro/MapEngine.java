/*
 * Record of an SDK registration whose @DbTable/@DbField annotations map enabled and
 * StringCodec-encoded copies of SDK name, version, module name, package list and mode to columns
 * a1 to a6; the plain fields and appKey are unannotated. The builder-based constructor fills the
 * plain fields and encodes them right away. An instance holding only the encoded fields, such as
 * one from the no-arg constructor, gets plain values through getters that decode and cache them on
 * first use. SdkPackageBuilder collects the inputs and refuses to build without a package array.
 */
package com.umeng.core.pro;

import android.text.TextUtils;

import com.amap.api.mapcore.util.gc;

import java.util.HashMap;
import java.util.Map;

@DbTable(name = "a")
public class MapEngine {
	/**
	 * Integer flag where 1 means enabled, as isEnabled tests; it defaults to 1.
	 */
	@DbField(name = "a6", type = 2)
	public int enabled = 1;
	public String appKey;
	@DbField(name = "a5", type = 6)
	public String encryptedMode;
	@DbField(name = "a4", type = 6)
	public String encryptedPackages;
	@DbField(name = "a3", type = 6)
	public String encryptedModuleName;
	@DbField(name = "a2", type = 6)
	public String encryptedVersion;
	@DbField(name = "a1", type = 6)
	public String encryptedSdkName;
	public String mode;
	public String version;
	public String sdkName;
	public String[] packageNames = null;
	public String moduleName;

	/**
	 * Condition string on the a6 (enabled) column with value 1, which gives "a6=1".
	 */
	public static String defaultParams() {
		return "a6=" + 1;
	}

	/**
	 * The mapping crosses names: getName feeds appKey and getAppKey feeds sdkName, while enabled
	 * mirrors the builder's encrypted flag. Plain values are encoded only here, so later writes to
	 * the public plain fields are not re-encoded.
	 */
	public MapEngine(SdkPackageBuilder sdkPackage) {
		this.appKey = SdkPackageBuilder.getName(sdkPackage);
		this.version = SdkPackageBuilder.getVersion(sdkPackage);
		this.sdkName = SdkPackageBuilder.getAppKey(sdkPackage);
		this.moduleName = SdkPackageBuilder.getModuleName(sdkPackage);
		this.enabled = SdkPackageBuilder.isEncrypted(sdkPackage) ? 1 : 0;
		this.mode = SdkPackageBuilder.getMode(sdkPackage);
		this.packageNames = SdkPackageBuilder.getPackages(sdkPackage);
		this.encryptedVersion = StringCodec.encode(this.version);
		this.encryptedSdkName = StringCodec.encode(this.sdkName);
		this.encryptedModuleName = StringCodec.encode(this.moduleName);
		// The package array is first joined by encodePackages, so a null array passes null to
		// StringCodec.encode.
		this.encryptedPackages = StringCodec.encode(this.encodePackages(this.packageNames));
		this.encryptedMode = StringCodec.encode(this.mode);
	}

	/**
	 * Builds a one-entry query whose key a1 matches the encryptedSdkName column name, with the
	 * encoded policyMode as its value.
	 */
	public static String encodeForUpload(String policyMode) {
		Map<String, String> params = new HashMap<>();
		params.put("a1", StringCodec.encode(policyMode));
		return QueryFormatter.format(params);
	}

	public MapEngine() {
	}

	/**
	 * Appends ';' after every entry, the last one included, so ["a", "b"] gives "a;b;". An empty
	 * array gives "", null gives null, and a null entry is appended as the text "null".
	 */
	public final String encodePackages(String[] packages) {
		if (packages == null) {
			return null;
		} else {
			try {
				StringBuilder packageString = new StringBuilder();
				String[] packageArray = packages;
				int count = packages.length;

				for (int i = 0; i < count; ++i) {
					String aPackage = packageArray[i];
					packageString.append(aPackage);
					packageString.append(";");
				}

				return packageString.toString();
			} catch (Throwable e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public String getSdkName() {
		// Decodes only when the plain value is empty and an encoded one exists, then keeps the
		// result so later calls skip decoding.
		if (TextUtils.isEmpty(this.sdkName) && !TextUtils.isEmpty(this.encryptedSdkName)) {
			this.sdkName = StringCodec.decode(this.encryptedSdkName);
		}

		return this.sdkName;
	}

	public String[] getPackages() {
		// If packageNames is still null here, because nothing encoded was stored or splitPackages
		// returned null, clone throws NullPointerException. Returning a copy keeps callers from
		// changing the stored array.
		if ((this.packageNames == null || this.packageNames.length == 0) && !TextUtils.isEmpty(this.encryptedPackages)) {
			this.packageNames = this.splitPackages(StringCodec.decode(this.encryptedPackages));
		}

		return (String[]) this.packageNames.clone();
	}

	public String getAppKey() {
		return this.appKey;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled ? 1 : 0;
	}

	public String getModuleName() {
		if (TextUtils.isEmpty(this.moduleName) && !TextUtils.isEmpty(this.encryptedModuleName)) {
			this.moduleName = StringCodec.decode(this.encryptedModuleName);
		}

		return this.moduleName;
	}

	public String getMode() {
		if (TextUtils.isEmpty(this.mode) && !TextUtils.isEmpty(this.encryptedMode)) {
			this.mode = StringCodec.decode(this.encryptedMode);
		}

		// When both the plain and decoded values are empty, mode falls back to "standard", the
		// same default that SdkPackageBuilder uses.
		if (TextUtils.isEmpty(this.mode)) {
			this.mode = "standard";
		}

		return this.mode;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (this == other) {
			return true;
		} else if (MapEngine.class != other.getClass()) {
			return false;
		} else {
			MapEngine otherEngine = (MapEngine) other;
			// Equality rests on hashCode alone, so two engines with colliding hashes also count as
			// equal.
			return this.hashCode() == otherEngine.hashCode();
		}
	}

	@Override
	public int hashCode() {
		// Only the plain sdkName, appKey, version and packageNames fields count, read directly
		// without the decoding getters. mode, moduleName and enabled do not affect the hash.
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(this.sdkName);
		builder.append(this.appKey);
		builder.append(this.version);
		builder.appendArray(this.packageNames);
		return builder.toHashCode();
	}

	public String getVersion() {
		if (TextUtils.isEmpty(this.version) && !TextUtils.isEmpty(this.encryptedVersion)) {
			this.version = StringCodec.decode(this.encryptedVersion);
		}

		return this.version;
	}

	/**
	 * String.split drops trailing empty strings, so "a;b;" from encodePackages comes back as ["a",
	 * "b"]. A null input throws inside the try and yields null.
	 */
	public final String[] splitPackages(String oriPackages) {
		try {
			return oriPackages.split(";");
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isEnabled() {
		return this.enabled == 1;
	}

	/**
	 * Mutable holder of MapEngine's constructor inputs; encrypted defaults to true and mode to
	 * "standard".
	 */
	public static class SdkPackageBuilder {
		public String name;
		public String appKey;
		public String version;
		public String moduleName;
		public boolean encrypted = true;
		public String mode = "standard";
		public String[] packages = null;

		/**
		 * The first argument becomes appKey, the second fills both name and version, and the third
		 * becomes moduleName.
		 */
		public SdkPackageBuilder(String name, String version, String modulename) {
			this.name = version;
			this.version = version;
			this.moduleName = modulename;
			this.appKey = name;
		}

		public static String getVersion(SdkPackageBuilder builder) {
			return builder.version;
		}

		public static String getName(SdkPackageBuilder builder) {
			return builder.name;
		}

		public static boolean isEncrypted(SdkPackageBuilder builder) {
			return builder.encrypted;
		}

		public static String getMode(SdkPackageBuilder builder) {
			return builder.mode;
		}

		public static String getModuleName(SdkPackageBuilder builder) {
			return builder.moduleName;
		}

		public static String getAppKey(SdkPackageBuilder builder) {
			return builder.appKey;
		}

		public static String[] getPackages(SdkPackageBuilder builder) {
			return builder.packages;
		}

		public MapEngine.SdkPackageBuilder setVersion(String version) {
			this.version = version;
			return this;
		}

		public MapEngine.SdkPackageBuilder setPackages(String[] packages) {
			// A null array is ignored and any earlier value is kept. A non-null array is cloned,
			// so later changes to the caller's array do not reach the builder.
			if (packages != null) {
				this.packages = (String[]) packages.clone();
			}

			return this;
		}

		public MapEngine build() throws gc {
			// packages is the only required field: without a setPackages call given a non-null
			// array, build throws gc.
			if (this.packages == null) {
				throw new gc("sdk packages is null");
			} else {
				return new MapEngine(this);
			}
		}
	}
}
