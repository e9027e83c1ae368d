/*
 * Builds, and caches for 12 hours, a description of an entity's audit table: its columns, its
 * one-to-many join tables and its display settings. getMetaData looks up an entity name in the
 * cache. On a miss, generate first asks the JSON loader and otherwise falls back to reflection
 * over the JPA entity class. That class comes from a map of entity names to classes, which
 * initialize builds from the EntityManager metamodel. generateFromEntity checks the class
 * annotations, scans the declared fields into column and one-to-many entries, and appends the
 * revision columns.
 */
package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao;

import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosJoinTableOneToMany;
import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosTable;
import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosTipoRegistroAfetadoEnum;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.EntityManager;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.MapsId;
import javax.persistence.OneToMany;
import javax.persistence.PersistenceContext;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Type;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.AuditJoinTable;
import org.hibernate.envers.AuditTable;
import org.hibernate.envers.NotAudited;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProcessaRevisaoGenerateMetaData {

	private static final Logger log = LoggerFactory.getLogger(ProcessaRevisaoGenerateMetaData.class);

	/**
	 * Entries expire 12 hours after being written, so a result from the JSON loader or from
	 * reflection is reused until then. Empty results for unknown entities are cached too.
	 */
	private Cache<String, MetaDataDTO> cache= CacheBuilder.newBuilder().expireAfterWrite(12, TimeUnit.HOURS).build();
	
	private Map<String, Class<?>> classMap;
	
	@PersistenceContext
	private EntityManager em;
	
	@Autowired
	private AuditoriaMetaDataJsonLoader jsonLoader;
	
	@PostConstruct
	private void initialize(){
		// Keys are JPA entity names, not table names. Collectors.toMap throws
		// IllegalStateException if two entities share a name.
		classMap = em.getMetamodel().getEntities().stream()
				.collect(Collectors.toMap(EntityType::getName, Type::getJavaType));
	}

	public MetaDataDTO getMetaData(final String entity) {
		try{
			// Guava runs the loader once per missing key while other callers for that key wait.
			// Only checked exceptions arrive as ExecutionException; unchecked ones surface as
			// UncheckedExecutionException.
			return cache.get(entity, new Callable<MetaDataDTO>(){
				@Override
				public MetaDataDTO call() throws Exception {
					return generate(entity);
				}
			});
		}catch (ExecutionException e){
			throw new RuntimeException(e.getMessage(), e);
		}
	}


	private MetaDataDTO generate(String entityName) {
		
		// JSON metadata takes precedence: a non-null result skips the class lookup entirely.
		MetaDataDTO metaFromJson = jsonLoader.loadMetaDataFromJson(entityName);
		if(metaFromJson != null) {
			return metaFromJson;
		}
		
		if(classMap.containsKey(entityName)) {
			return generateFromEntity(classMap.get(entityName));
		}else {
			log.warn("Auditoria- Entity "+ entityName+ " not found");
			// An empty DTO has a null tableName and empty lists.
			return new MetaDataDTO();
		}
	}

	public MetaDataDTO generateFromEntity(Class<?>entityClass) {
		AuditTable annotationAuditTable=entityClass.getAnnotation(AuditTable.class);
		AuditoriaEventosTable annotationAuditoriaEventosTable = entityClass.getAnnotation(AuditoriaEventosTable.class);
		MetaDataDTO sqlDataDTO = new MetaDataDTO();
		// Both annotations are required. If either is missing, the entity gets an empty DTO and no
		// fields are scanned.
		if(annotationAuditoriaEventosTable !=null && annotationAuditTable!=null){
			sqlDataDTO.tableName     = annotationAuditTable.value();
			// A blank name such as "  " falls back to the class's simple name.
			sqlDataDTO.tableDescription = annotationAuditoriaEventosTable.name().trim().isEmpty() ?  entityClass.getSimpleName(): annotationAuditoriaEventosTable.name();
			sqlDataDTO.showValues = annotationAuditoriaEventosTable.showValue();
			sqlDataDTO.tipoRegistroAfetado = resolveTipoRegistroAfetado(entityClass);
		}else{
			log.warn("Auditoria - Entidade "+entityClass.getSimpleName()+ " não possui dados necessários para processamento.");
			return new MetaDataDTO();
		}
		
		// The entity's own fields go first. In the superclass pass, any column whose name is
		// already listed is skipped by isColumnNameExists.
		generateMetaDataColumns(entityClass, sqlDataDTO,entityClass.getDeclaredFields());
		
		if(entityClass.isAnnotationPresent(PrimaryKeyJoinColumn.class)) {
			// With joined inheritance, the parent's columns are read with the parent's own
			// AuditTable value as their table name.
			generateMetaDataColumns(entityClass.getSuperclass(),sqlDataDTO, entityClass.getSuperclass().getDeclaredFields());
		}
		
		return sqlDataDTO;
	}

	private Integer resolveTipoRegistroAfetado(Class<?> entityClass) {
		AuditoriaEventosTable annotation = entityClass.getAnnotation(AuditoriaEventosTable.class);
		// SEM_REGISTRO_AFETADO maps to null; any other value maps to the enum's id.
		if( annotation != null && !AuditoriaEventosTipoRegistroAfetadoEnum.SEM_REGISTRO_AFETADO.equals( annotation.tipoRegistroAfetado() ) ) {
			return annotation.tipoRegistroAfetado().getId();
		}
		return null;
	}

	private void generateMetaDataColumns(Class<?>entityClass, MetaDataDTO sqlDataDTO, Field[] fields) {
		// tableName stays null when the scanned class lacks AuditTable, and every entry built in
		// this pass then carries null.
		AuditTable annotationAuditTable=entityClass.getAnnotation(AuditTable.class);
		String tableName = null;
		if(annotationAuditTable !=null){
			tableName = annotationAuditTable.value();
		}
		AttributeOverride annotationAttributeOverride= entityClass.getAnnotation(AttributeOverride.class);
		for (Field field : fields) {
			// A field is offered to both builders. A field with OneToMany, JoinColumn,
			// AuditJoinTable and AuditoriaEventosJoinTableOneToMany therefore yields both a column
			// and a one-to-many entry.
			addColumn(sqlDataDTO, tableName, field);
			addOneToMany(sqlDataDTO, tableName, field);
		}
		// After the field columns, each pass appends a CO_REVISAO column typed Long.
		MetaDataColumnDTO metaDataColumnDTO = new MetaDataColumnDTO();
		metaDataColumnDTO.isCoRevisao = true;
		metaDataColumnDTO.columnName = "CO_REVISAO";
		metaDataColumnDTO.type = Long.class;
		metaDataColumnDTO.tableName=tableName;
		sqlDataDTO.colluns.add(metaDataColumnDTO);
		// If the class declares a single AttributeOverride, its column name is added as the
		// primary key. Otherwise a CO_TIPO_REVISAO column typed Byte is added.
		if(annotationAttributeOverride !=null){
			MetaDataColumnDTO primaryKeyColumnDTO = new MetaDataColumnDTO();
			primaryKeyColumnDTO.tableName=tableName;
			primaryKeyColumnDTO.isPrimaryKey = true;
			primaryKeyColumnDTO.type = Long.class;
			primaryKeyColumnDTO.columnName = annotationAttributeOverride.column().name();
			sqlDataDTO.colluns.add(primaryKeyColumnDTO);
		}else{
			MetaDataColumnDTO tipoRevisaoColumnDTO = new MetaDataColumnDTO();
			tipoRevisaoColumnDTO.isTipoRevisao=true;
			tipoRevisaoColumnDTO.columnName = "CO_TIPO_REVISAO";
			tipoRevisaoColumnDTO.tableName=tableName;
			tipoRevisaoColumnDTO.type=Byte.class;
			sqlDataDTO.colluns.add(tipoRevisaoColumnDTO);
		}
	}

	private void addOneToMany(MetaDataDTO sqlDataDTO, String tableName, Field field) {
		// Both annotations must be present; a field with just one of them adds no one-to-many
		// entry.
		if(field.isAnnotationPresent(AuditJoinTable.class) && field.isAnnotationPresent(AuditoriaEventosJoinTableOneToMany.class)){
			MetaDataOneToManyDTO dto = new MetaDataOneToManyDTO();
			String fieldName = field.getAnnotation(AuditoriaEventosJoinTableOneToMany.class).value();
			// A null or whitespace-only value falls back to the Java field name.
			if(StringUtils.trimToNull(fieldName)==null) {
				fieldName = field.getName();
			}
			dto.fieldName=fieldName;
			dto.tableOneToMany = field.getAnnotation(AuditJoinTable.class).name();
			if(field.isAnnotationPresent(JoinTable.class)){
				// Only the first join column and the first inverse join column are read.
				dto.joinColumnName        = field.getAnnotation(JoinTable.class).joinColumns()[0].name();
				dto.inverseJoinColumnName = field.getAnnotation(JoinTable.class).inverseJoinColumns()[0].name();
			}else if(field.isAnnotationPresent(JoinColumn.class)){
				// With a plain JoinColumn, the join and inverse names are the same. With neither
				// annotation, both stay null.
				dto.joinColumnName        = field.getAnnotation(JoinColumn.class).name();
				dto.inverseJoinColumnName = field.getAnnotation(JoinColumn.class).name();
			}
			dto.type = Long.class;
			sqlDataDTO.oneToManies.add(dto);
		}	
	}

	private void addColumn(MetaDataDTO sqlDataDTO, String tableName, Field field) {
		if(!isFieldPersistence(field)){
			return;
		}
		// This returns null for fields admitted only by Id or MapsId, because a column name comes
		// solely from Column or JoinColumn.
		MetaDataColumnDTO sqlDataColumnDTO = getDataColumnByField(field,tableName);
		
		if(sqlDataColumnDTO==null) {
			return;
		}
		// The first column with a given name wins, so later duplicates are dropped before their
		// key flag is set.
		if(isColumnNameExists(sqlDataDTO, sqlDataColumnDTO) ){
			return;
		}
		sqlDataColumnDTO.isPrimaryKey=isFieldId(field);
		sqlDataDTO.colluns.add(sqlDataColumnDTO);
	}

	private boolean isColumnNameExists(MetaDataDTO sqlDataDTO, MetaDataColumnDTO sqlDataColumnDTO) {
		for (MetaDataColumnDTO sqlDataColumnDTOAdded : sqlDataDTO.colluns) {
			log.debug("column name: "+sqlDataColumnDTOAdded.columnName);
			// Stored names are never null: getDataColumnByField discards null names, and the
			// synthetic columns use constants or annotation values.
			if(sqlDataColumnDTOAdded.columnName.equals(sqlDataColumnDTO.columnName)) {
				return true;
			}
		}
		return false;
	}

	private MetaDataColumnDTO getDataColumnByField(Field field,String tableName){
		MetaDataColumnDTO sqlDataColumnDTO = new MetaDataColumnDTO();
		sqlDataColumnDTO.tableName=tableName; 
		if(field.isAnnotationPresent(Column.class)){
			sqlDataColumnDTO.columnName = field.getAnnotation(Column.class).name();
			// An enum column's type follows the mapping, not the field: STRING becomes String and
			// ORDINAL becomes Integer.
			if(field.isAnnotationPresent(Enumerated.class)) {
				EnumType enumType = field.getAnnotation(Enumerated.class).value();
				if(EnumType.STRING.equals(enumType)){
					sqlDataColumnDTO.type = String.class;
				}else{
					sqlDataColumnDTO.type = Integer.class;
				}
			}else {
				sqlDataColumnDTO.type = field.getType();
			}
			sqlDataColumnDTO.fieldName=field.getName();
		}else if(field.isAnnotationPresent(JoinColumn.class)){
			sqlDataColumnDTO.columnName = field.getAnnotation(JoinColumn.class).name();
			sqlDataColumnDTO.type = Long.class;
			sqlDataColumnDTO.fieldName =  field.getName();
		}
		if(sqlDataColumnDTO.columnName==null) {
			return null;
		}
		return sqlDataColumnDTO;
	}
	private Boolean isFieldPersistence(Field field){
		// NotAudited excludes a field before any other check.
		if(field.isAnnotationPresent(NotAudited.class)){
			return false;
		}
		// A OneToMany with a JoinColumn is kept only when it also carries
		// AuditoriaEventosJoinTableOneToMany.
		if(field.isAnnotationPresent(OneToMany.class) && field.isAnnotationPresent(JoinColumn.class)){
			return field.isAnnotationPresent(AuditoriaEventosJoinTableOneToMany.class);
		}else{
			return field.isAnnotationPresent(Column.class)
				|| field.isAnnotationPresent(JoinColumn.class)
				|| field.isAnnotationPresent(MapsId.class)
				|| field.isAnnotationPresent(Id.class);
		}
	}
	
	private Boolean isFieldId(Field field){
		// Id, MapsId and EmbeddedId each mark the column as part of the primary key.
		return field.isAnnotationPresent(Id.class)
				|| field.isAnnotationPresent(MapsId.class)
				|| field.isAnnotationPresent(EmbeddedId.class); 
	}
	/**
	 * The result handed to callers. colluns keeps insertion order: field columns first, then
	 * CO_REVISAO, then the key or revision-type column, repeated for the superclass pass.
	 */
	public static class MetaDataDTO{
		public String tableName;
		public String tableDescription;
		/**
		 * Not assigned anywhere in this class.
		 */
		public String tableNameCoTipoRevisao;
		public List<MetaDataColumnDTO> colluns = new LinkedList<MetaDataColumnDTO>();
		public List<MetaDataOneToManyDTO> oneToManies = new LinkedList<MetaDataOneToManyDTO>();
		public boolean showValues;
		public Integer tipoRegistroAfetado;
	}
	
	/**
	 * isCoRevisao and isTipoRevisao mark the synthetic revision columns. isPrimaryKey is set
	 * either from the field annotations or for the AttributeOverride column.
	 */
	public static class MetaDataColumnDTO{
		public boolean isTipoRevisao;
		public boolean isCoRevisao;
		public boolean isPrimaryKey;
		public String tableName;
		public String columnName;
		public String fieldName;
		public Class<?> type;
	}
	
	/**
	 * joinColumnName and inverseJoinColumnName are both null when the field has neither JoinTable
	 * nor JoinColumn.
	 */
	public static class MetaDataOneToManyDTO{
		public String fieldName;
		public String joinColumnName;
		public String inverseJoinColumnName;
		public String tableOneToMany;
		public Class<?> type;
	}
}
