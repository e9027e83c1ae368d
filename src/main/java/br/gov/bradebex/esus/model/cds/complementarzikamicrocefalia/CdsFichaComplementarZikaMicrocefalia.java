/*
 * JPA entity for a complementary zika/microcephaly form about one citizen identified by CNS. It
 * also records the registering professional, the shift and the origin locality. Each of the six
 * exams has a date field and a lazy reference to a CdsResultadoExameZikaMicrocefalia row, whose id
 * maps to FichaComplementarZikaMicrocefaliaResultadoExameDbEnum. A date and its result are
 * separate columns.
 */
package br.gov.bradebex.esus.model.cds.complementarzikamicrocefalia;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha complementar zika / microcefalia: one citizen, the dates of six exams and their results.
 */
@Entity
@Getter
@Setter
public class CdsFichaComplementarZikaMicrocefalia {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private Long tipoCdsOrigem;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional profissional;

	private Date dtFichaComplementar;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	private String cnsCidadao;

	private String cnsResponsavelFamiliar;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno cdsTurno;

	private Date dtTesteOlhinho;

	private Date dtExameFundoOlho;

	private Date dtExameOrelhinha;

	private Date dtUSTransfontanela;

	private Date dtTomografiaComputadorizada;

	private Date dtRessonanciaMagnetica;

	/**
	 * Result rows are shared lookup entries and are not cascaded, so they must already exist. For
	 * a row with id 3, getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum() returns
	 * SUGESTIVO_INFECCAO_CONGENITA; an id outside 1 to 5 returns null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia testeOlhinho;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia exameFundoOlho;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia exameOrelhinha;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia usTransfontanela;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia tomografiaComputadorizada;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsResultadoExameZikaMicrocefalia ressonanciaMagnetica;
}
