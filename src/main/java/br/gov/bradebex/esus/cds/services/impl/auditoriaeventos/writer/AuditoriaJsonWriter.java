/*
 * Writes the revision metadata of each listed entity class to a pretty-printed JSON file named
 * after the class. ProcessaRevisaoGenerateMetaData builds the metadata, and Gson serializes it
 * with nulls kept and Class values written as class names.
 */
package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.writer;

import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuditoriaJsonWriter {

	private static final Logger log = LoggerFactory.getLogger(AuditoriaJsonWriter.class);

	/**
	 * Writes a Class as its name; primitives become their wrapper, so int is written as
	 * "java.lang.Integer".
	 */
	private static class ClassSerializer implements JsonSerializer<Class<?>> {
		@Override
		public JsonElement serialize(Class<?> src, Type typeOfSrc, JsonSerializationContext context) {
			if (src.isPrimitive()) {
				return new JsonPrimitive(ClassUtils.primitiveToWrapper(src).getName());
			} else {
				return new JsonPrimitive(src.getName());
			}
		}
	}

	/**
	 * serializeNulls keeps null fields as explicit nulls in the JSON instead of leaving them out.
	 */
	private static final Gson gson = new GsonBuilder()//
			.serializeNulls()//
			.registerTypeAdapter(Class.class, new ClassSerializer())//
			.setPrettyPrinting().create();

	public static void main(String[] args) {
		List<Class<?>> entities = new ArrayList<Class<?>>();

		ProcessaRevisaoGenerateMetaData generator = new ProcessaRevisaoGenerateMetaData();

		// Resolved from the working directory, so files land in this folder only when run from the
		// repository root.
		String basePath = new File(System.getProperty("user.dir")) //
				+ File.separator + "src" //
				+ File.separator + "main" //
				+ File.separator + "resources" //
				+ File.separator + "resources" //
				+ File.separator + "auditoria" //
				+ File.separator //
		;

		for (Class<?> entity : entities) {
			// An entity named Foo is written to Foo.json, and an existing file of that name is
			// overwritten.
			File file = new File(basePath + entity.getSimpleName() + ".json");

			ProcessaRevisaoGenerateMetaData.MetaDataDTO metaData = generator.generateFromEntity(entity);

			// An IOException for one entity is logged and the loop moves on to the next entity.
			try (FileWriter writer = new FileWriter(file.getAbsolutePath());) {
				gson.toJson(metaData, writer);
			} catch (IOException e) {
				log.error("Erro ao escrever arquivo para entidade " + entity.getSimpleName(), e);
			}
		}
	}
}
