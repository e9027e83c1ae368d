/*
 * Reads the audit metadata of one entity from a classpath JSON file into a MetaDataDTO. One Gson
 * instance, built with a deserializer for Class values, serves every call. A missing file yields
 * null.
 */
package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao;

import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataDTO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.ClassUtils;
import org.springframework.stereotype.Component;

/**
 * Reads the metadata that AuditoriaJsonWriter wrote for an entity from the classpath file
 * resources/auditoria/&lt;entity name&gt;.json.
 */
@Component
public class AuditoriaMetaDataJsonLoader {

	/**
	 * The path is resolved from the classpath root through the ClassLoader, so it has no leading
	 * slash. For example, entity "Foo" is read from resources/auditoria/Foo.json.
	 */
	private static final String FOLDER = "resources/auditoria/";

	private final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Class.class, (JsonDeserializer<Class<?>>) (json, type, context) -> {
				try {
					return ClassUtils.getClass(json.getAsString());
				} catch (ClassNotFoundException e) {
					throw new JsonParseException(e);
				}
			}).create();

	/**
	 * @return the metadata of the file, or null when the entity has none.
	 */
	public MetaDataDTO loadMetaDataFromJson(String entityName) {
		InputStream in = getClass().getClassLoader().getResourceAsStream(FOLDER + entityName + ".json");
		if (in == null) {
			return null;
		}
		// Closing the reader also closes the stream. An I/O failure is rethrown unchecked, so
		// callers do not need to declare it.
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return this.gson.fromJson(reader, MetaDataDTO.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
