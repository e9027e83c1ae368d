/*
 * Builds the set of CdsDomicilioResposta entities for a household registration from its form. It
 * follows two paths: numeric question ids, whose String or Boolean value is copied onto the
 * entity, and PerguntaDetalheDbEnum options, which link the entity to a detail row. When the
 * CdsCadastroDomiciliar has an id, each answer first reuses the row stored for that registration,
 * question and, for options, detail; otherwise a new unsaved entity is created. Queries use
 * selectFrom on the DAO's QueryDSL factory, and nothing is saved here.
 */
package br.gov.bradebex.esus.cds.services.impl.utils;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastrodomiciliar.CadastroDomiciliarForm;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.model.cds.CdsPergunta;
import br.gov.bradebex.esus.model.cds.PerguntaDetalhe;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsDomicilioResposta;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.q4.QCdsDomicilioResposta;
import br.gov.bradebex.esus.model.cds.q4.QCdsPergunta;
import br.gov.bradebex.esus.model.cds.q4.QPerguntaDetalhe;
import br.ufsc.bridge.pec.data.DAO;

import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Monta as respostas do cadastro domiciliar a partir do form. Quando o cadastro já existe no banco,
 * as respostas já gravadas são reaproveitadas e atualizadas.
 */
public class DomicilioRespostaHelper {
	
	/**
	 * cadastroDomiciliar's id is read by every lookup and decides whether stored answers are
	 * searched; a null id means a new household.
	 */
	private final DAO dao;
	private CadastroDomiciliarForm form;
	private CdsCadastroDomiciliar cadastroDomiciliar;	
	
	/**
	 * Null form fields add nothing, and entities fetched from the database are changed directly by
	 * the setters in addPergunta.
	 */
	public Set<CdsDomicilioResposta> getRepostas() {
		Set<CdsDomicilioResposta> respostas = new HashSet<CdsDomicilioResposta>(); 		
		
		respostas.addAll(getRespostasById());
		respostas.addAll(getRespostasByPerguntaDetalheDbEnum());
		
		return respostas;
	}	
	
	/**
	 * Each non-null option becomes one answer tied to its PerguntaDetalhe. Getters returning a
	 * list go through the list overload.
	 */
	private List<CdsDomicilioResposta> getRespostasByPerguntaDetalheDbEnum() {
		List<CdsDomicilioResposta> respostas = new ArrayList<>();
		
		addPergunta(respostas, form.getCondicaoMoradiaForm().getAbastecimentoAgua());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getAreaProducaoRural());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getDestinoLixo());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getFormaEscoamentoBanheiro());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getLocalizacao());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getMaterialPredominanteParedesExtDomicilio());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getSituacaoMoradiaPosseTerra());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getTipoAcessoDomicilio());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getTipoDomicilio());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getTratamentoAguaDomicilio());
		addPergunta(respostas, form.getCondicaoMoradiaForm().getOrigemEnergiaEletrica());
						
		addPergunta(respostas, form.getAnimaisNoDomicilioForm().getAnimaisNoDomicilio());
					
		return respostas;
	}
	
	/**
	 * Pairs each field with its question id. The value's runtime type picks the column, and any
	 * non-String value is cast to Boolean, so each getter here must return String or Boolean.
	 */
	private List<CdsDomicilioResposta> getRespostasById() {
		List<CdsDomicilioResposta> respostas = new ArrayList<>();
		
		addPergunta(respostas, 61, form.getCondicaoMoradiaForm().getNuComodos());
		addPergunta(respostas, 60, form.getCondicaoMoradiaForm().getNuMoradores());
		addPergunta(respostas, 63, form.getCondicaoMoradiaForm().getStDiponibilidadeEnergiaEletrica());
		
		addPergunta(respostas, 72, form.getAnimaisNoDomicilioForm().getQuantosAnimaisNoDomicilio());
		addPergunta(respostas, 70, form.getAnimaisNoDomicilioForm().getStAnimaisNoDomicilio());
				
		return respostas;
	}
	
	private void addPergunta(List<CdsDomicilioResposta> respostas, long idPergunta, Object resposta) {
		if (resposta != null) {
			
			CdsDomicilioResposta domicilioResposta = null;
			// fetchOne expects at most one stored row per question and household and throws if
			// more match.
			if (cadastroDomiciliar.getId() != null) {
				//Pesquisa o registro do banco e redireciona os set para ele
				domicilioResposta = getQueryCdsDomicilioRespostaObject(idPergunta).fetchOne(); 				
			}
			
			//Caso seja um novo cadastro do domicilio
			if (domicilioResposta == null) {
				// With no stored row, the question is fetched by id and the detail stays null.
				domicilioResposta = getCdsDomicilioResposta(getPergunta(idPergunta), null);
			}
			
			//Caso a resposta seja lisa
			if (resposta instanceof String) {
				domicilioResposta.setResposta((String) resposta);	
				// Clearing the other column keeps only one of text or flag set on each by-id
				// answer.
				domicilioResposta.setFgResposta(null);
			//Resposta booleana	
			} else {
				domicilioResposta.setFgResposta((Boolean) resposta);
				domicilioResposta.setResposta(null);
			}					
					
			respostas.add(domicilioResposta);
		}
	}
	
	/**
	 * Pega o PerguntaDetalhe
	 */
	private PerguntaDetalhe getPerguntaDetalhe(PerguntaDetalheDbEnum perguntaDetalheDbEnum) {
		 // Returns null when no detail has that identificador, and the caller dereferences the
		 // result at once.
		 return
			dao.queryFactory().selectFrom(QPerguntaDetalhe.perguntaDetalhe1)
				.where(QPerguntaDetalhe.perguntaDetalhe1.identificador.eq(perguntaDetalheDbEnum))
			.fetchOne();
	}
	
	/**
	 * Retorna a pergunta
	 */
	private CdsPergunta getPergunta(long idPergunta) {
		return  dao.queryFactory()
				.selectFrom(QCdsPergunta.cdsPergunta)
				.where(QCdsPergunta.cdsPergunta.id.eq(idPergunta))
				.fetchOne();
	}
	
	/**
	 * Campos nulos no form são ignorados.
	 */
	private void addPergunta(List<CdsDomicilioResposta> list, PerguntaDetalheDbEnum perguntaDetalheDbEnum) {
		if (perguntaDetalheDbEnum != null) {
			// Precondition: the enum must match a stored detail, because its pergunta is read
			// immediately.
			PerguntaDetalhe perguntaDetalhe = getPerguntaDetalhe(perguntaDetalheDbEnum);
			
			CdsDomicilioResposta domicilioResposta = null;
			if (cadastroDomiciliar.getId() != null) {
				// The detail narrows the match, so each chosen option of one question finds its
				// own stored row.
				domicilioResposta = getQueryCdsDomicilioRespostaObject(perguntaDetalhe.getPergunta().getId())
				.where(QCdsDomicilioResposta.cdsDomicilioResposta.perguntaDetalhe().eq(perguntaDetalhe))
				.fetchOne();		
			}
						
			if(domicilioResposta == null){
				// Option answers carry no text or flag; the linked detail is the answer.
				domicilioResposta = getCdsDomicilioResposta(perguntaDetalhe.getPergunta(), perguntaDetalhe);
			}
			
			list.add(domicilioResposta);
		}
	}
	
	private void addPergunta(List<CdsDomicilioResposta> list, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnumValues) {
		// A null list adds nothing, and null elements are skipped by the single-enum overload.
		if (perguntaDetalheDbEnumValues != null) {
			for (PerguntaDetalheDbEnum perguntaDetalheDbEnum : perguntaDetalheDbEnumValues) {		
				addPergunta(list, perguntaDetalheDbEnum);
			}
		}
	}
	
	/**
	 * Select da CdsDomicilioResposta pelo id da pergunta e pelo cadastro domiciliar
	 */
	private JPAQuery<CdsDomicilioResposta> getQueryCdsDomicilioRespostaObject(long idPergunta) {
		// Left unexecuted so the option path can add its detail condition. The id filter uses
		// cadastroDomiciliar's id, which each caller checks for null first.
		return dao
				.queryFactory()
				.selectFrom(QCdsDomicilioResposta.cdsDomicilioResposta)
				.where(
						QCdsDomicilioResposta.cdsDomicilioResposta.pergunta().id.eq(idPergunta)
						.and(QCdsDomicilioResposta.cdsDomicilioResposta.cdsCadastroDomiciliar().id.eq(cadastroDomiciliar.getId()))
				);
	}

	/**
	 * Cria uma nova resposta associada ao cadastro domiciliar
	 */
	private CdsDomicilioResposta getCdsDomicilioResposta(CdsPergunta pergunta, PerguntaDetalhe perguntaDetalhe) {		
		// The new entity points back to the household. Its pergunta may be null if the lookup
		// failed, and its detail is null for by-id answers.
		CdsDomicilioResposta cdsDomicilioResposta = new CdsDomicilioResposta();
		cdsDomicilioResposta.setCdsCadastroDomiciliar(this.cadastroDomiciliar);
		cdsDomicilioResposta.setPergunta(pergunta);
		cdsDomicilioResposta.setPerguntaDetalhe(perguntaDetalhe);
		
		return cdsDomicilioResposta;
	}
	
	/**
	 * The DAO comes first here, and form and cadastroDomiciliar must be non-null before
	 * getRepostas runs.
	 */
	public DomicilioRespostaHelper(final DAO dao, final CadastroDomiciliarForm form, final CdsCadastroDomiciliar cadastroDomiciliar) {
		this.dao = dao;
		this.form = form;
		this.cadastroDomiciliar = cadastroDomiciliar;		
	}
}
